// Stand-in for the athena HTTP annotations (outside SDK), read at run time by tv.athena.http.parser.AnnotationParser.
package tv.athena.http.api.annotations

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION)
annotation class Get(val baseUrlMapping: String = "", val url: String = "")

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.FUNCTION)
annotation class Post(val baseUrlMapping: String = "", val url: String = "", val multiPartType: String = "multipart/form-data")

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Url

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Header(val key: String)

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Body

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.VALUE_PARAMETER)
annotation class GetParamMap

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.VALUE_PARAMETER)
annotation class PostParamMap

@Retention(AnnotationRetention.RUNTIME) @Target(AnnotationTarget.VALUE_PARAMETER)
annotation class PartList
