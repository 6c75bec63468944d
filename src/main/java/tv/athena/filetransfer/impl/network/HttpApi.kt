/*
 * Declares the HTTP calls used for transfers, which UploadManager builds through
 * IHttpService.create.
 */
package tv.athena.filetransfer.impl.network

import java.io.InputStream
import tv.athena.http.api.IRequest
import tv.athena.http.api.IUpLoadRequest
import tv.athena.http.api.MultipartBodyImpl
import tv.athena.http.api.annotations.Get
import tv.athena.http.api.annotations.Header
import tv.athena.http.api.annotations.PartList
import tv.athena.http.api.annotations.Post
import tv.athena.http.api.annotations.PostParamMap
import tv.athena.http.api.annotations.Url

interface HttpApi {
    @Get
    fun download(@Url url: String): IRequest<InputStream>

    /**
     * The Range value is passed through as the standard HTTP header, for example "bytes=1024-" to
     * continue after the first 1024 bytes.
     */
    @Get
    fun resumeTransfer(@Url url: String, @Header(key = "Range") range: String): IRequest<InputStream>

    /**
     * Sends multipart file parts plus form parameters and yields the response body as a String.
     */
    @Post
    fun upload(
            @Url url: String,
            @PartList parts: List<MultipartBodyImpl>,
            @PostParamMap params: HashMap<String, String>
    ): IUpLoadRequest<String>
}
