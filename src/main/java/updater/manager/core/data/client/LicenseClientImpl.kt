package updater.manager.core.data.client

import app.licensing.callback.LicenseClient
import app.licensing.model.LicenseMessage
import app.licensing.network.LicenseApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import server.resolve.ServerUrlResolver

/**
 * The update manager's licence client: resolves the server's address, posts the licence request to it
 * on the io dispatcher and hands the reply, or the failure, to the callback on the main dispatcher.
 */
class LicenseClientImpl(
    private val licenseApi: LicenseApi,
    private val urlResolver: ServerUrlResolver
) : LicenseClient {

    override fun requestLicense(
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        body: LicenseMessage.Request,
        callback: LicenseClient.Callback<Response<LicenseMessage.Response>>
    ) {
        scope.launch(ioDispatcher) {
            try {
                var baseUrl = ""
                urlResolver.resolveUrl { baseUrl = it }
                val response = licenseApi.requestLicense(baseUrl + LICENSE_PATH, body)
                withContext(mainDispatcher) { callback.onSuccess(response) }
            } catch (e: Exception) {
                withContext(mainDispatcher) { callback.onError(e) }
            }
        }
    }

    private companion object {
        const val LICENSE_PATH = "api/mobile/license-check"
    }
}
