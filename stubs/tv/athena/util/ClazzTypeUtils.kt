// Stand-in for the athena reflection helper (outside SDK): service-interface check and the response type of a
// request return type such as IRequest<String>.
package tv.athena.util

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ClazzTypeUtils {
    @JvmStatic
    fun <T> checkServiceClass(service: Class<T>) {
        require(service.isInterface) { "API declarations must be interfaces." }
        require(service.interfaces.isEmpty()) { "API interfaces must not extend other interfaces." }
    }

    @JvmStatic
    fun getCallResponseType(returnType: Type): Type {
        require(returnType is ParameterizedType) { "Call return type must be parameterized as IRequest<Foo>" }
        return returnType.actualTypeArguments[0]
    }
}
