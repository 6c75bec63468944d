/*
 * Supplies the IFileTransferService implementation, returning a new FileTransferService on each
 * buildAxisPoint call.
 */
package tv.athena.filetransfer.api

import tv.athena.core.service.AxisPointBuilder
import tv.athena.filetransfer.impl.FileTransferService

// 亚轴服务注册
class `IFileTransferService$$AxisBinder` : AxisPointBuilder<IFileTransferService> {

    override fun buildAxisPoint(c: Class<IFileTransferService>): IFileTransferService {
        return FileTransferService()
    }
}
