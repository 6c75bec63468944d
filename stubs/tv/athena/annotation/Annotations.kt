// Stand-ins for the athena annotations (outside SDK): markers read by the athena code generators.
package tv.athena.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceRegister(val serviceInterface: KClass<*>)

@Retention(AnnotationRetention.RUNTIME)
annotation class MessageBinding(val scheduler: Int = 0)

@Retention(AnnotationRetention.BINARY)
annotation class ProguardKeepClass
