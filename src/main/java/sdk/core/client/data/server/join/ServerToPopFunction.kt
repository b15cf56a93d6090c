package sdk.core.client.data.server.join

import rx.Observable
import rx.functions.Func1
import sdk.core.client.model.Server
import sdk.core.client.model.ServerPop

/**
 * Looks up the point of presence of a server.
 */
interface ServerToPopFunction : Func1<Server?, Observable<ServerToPopFunction.ServerWithPop>> {
    data class ServerWithPop(val server: Server, private val pop: ServerPop) {
        fun pop(): ServerPop = pop
    }
}
