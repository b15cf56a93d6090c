/*
 * Talks to the update-manager server for three account flows: fetching a purchase license for a
 * token, checking login credentials for connection info, and registering a purchase token with an
 * email. Each flow resolves the base URL from ServerUrlProvider, appends its own endpoint path,
 * builds a request object and sends it through UpdateApi, then turns the HTTP response into a body
 * or a typed failure. Stream errors are handed to mapThrowable through ErrorMappingUtils, while
 * failures decided from a response are thrown out of plain map functions via sneakyThrow.
 */
package app.gdata.account;

import android.content.res.Resources;
import android.os.Build;

import app.connection.NetworkApi;
import app.rx.extensions.ErrorMappingUtils;
import app.storage.UsernameStore;

import com.velvivia.consumervpn.data.failure.map.ThrowableMapper;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.AccountAlreadyRegistered;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.InternalServerFailure;
import com.velvivia.consumervpn.data.gateway.gdataaccount.failure.UpdateManagerServerStatus;
import com.velvivia.consumervpn.data.network.ServerUrlProvider;
import com.velvivia.consumervpn.data.network.model.ClientIdentifier;
import com.velvivia.consumervpn.data.network.model.Customer;
import com.velvivia.consumervpn.data.network.model.AccountStateRequest;
import com.velvivia.consumervpn.data.network.model.GDataAccountStateResponse;
import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateRequest;
import com.velvivia.consumervpn.data.network.model.GDataPurchaseStateResponse;
import com.velvivia.consumervpn.data.network.model.RegisterAccountRequest;
import com.velvivia.consumervpn.data.network.model.RegisterAccountResponse;
import com.velvivia.consumervpn.data.network.model.UpdateApi;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.DatabaseOperationFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.ExpiredGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.InvalidGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.NoVPNAvailableGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.VelviviaAccountCreatedFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.VelviviaAccountNotCreatedFailure;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import de.gdata.vpn.R;

import java.util.Locale;

import kotlin.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import timber.log.Timber;

public final class GDataAccountRepository implements NetworkApi, ThrowableMapper {
    private final ServerUrlProvider urlFactory;
    private final UpdateApi gDataAccountApi;
    /**
     * Supplies the stored username that is sent as the client id in connection-info requests.
     */
    private final UsernameStore sharedPrefGDataSettingsRepository;
    private final DeviceIdGenerator gDataAccountParameter;
    private final Locale locale;
    private final Resources resources;
    private final SchedulerProvider schedulerProvider;
    private final LanguageCodeMapper languageCodeMapper;
    /**
     * Built in the constructor rather than injected; mapThrowable delegates to it alone.
     */
    private final NetworkUnavailableMapper throwableMapper;

    public GDataAccountRepository(ServerUrlProvider urlFactory, UpdateApi gDataAccountApi,
            UsernameStore sharedPrefGDataSettingsRepository, DeviceIdGenerator gDataAccountParameter, Locale locale,
            Resources resources, SchedulerProvider schedulerProvider, LanguageCodeMapper languageCodeMapper) {
        this.urlFactory = urlFactory;
        this.gDataAccountApi = gDataAccountApi;
        this.sharedPrefGDataSettingsRepository = sharedPrefGDataSettingsRepository;
        this.gDataAccountParameter = gDataAccountParameter;
        this.locale = locale;
        this.resources = resources;
        this.schedulerProvider = schedulerProvider;
        this.languageCodeMapper = languageCodeMapper;
        this.throwableMapper = new NetworkUnavailableMapper();
    }

    @Override
    public Single<GDataPurchaseStateResponse> requestAccount(String token) {
        // The URL lookup runs on the provider's IO scheduler; the license request is only chained
        // after it with no subscribeOn of its own here.
        Single<String> updateManagerUrl = urlFactory.getUpdateUrl()
                .subscribeOn(schedulerProvider.io());
        // mapSingleErrors wraps only the URL lookup. Failures from the license request are chained
        // after it and are not passed through mapThrowable here.
        return ErrorMappingUtils.mapSingleErrors(updateManagerUrl, this::mapThrowable)
                .map(this::extractLicenseUrl)
                .flatMap(url -> requestLicense(token, url));
    }

    @Override
    public Observable<GDataAccountStateResponse> requestConnectionInfo(GDataCredentials credentials) {
        // Resolve the base URL on Schedulers.io, append the update-info path, pair it with the
        // stored username, build the request, then send it on the provider's IO scheduler.
        Observable<Response<GDataAccountStateResponse>> responses = urlFactory.getUpdateUrl()
                .subscribeOn(Schedulers.io())
                .map(this::buildUpdateInfoUrl)
                .zipWith(
                        sharedPrefGDataSettingsRepository.observeUsername(),
                        (String url, String clientId) -> buildAuthenticationRequest(credentials, url, clientId)
                )
                .flatMapObservable(this::requestAuthentication);
        // Errors from the URL, username or HTTP call reach mapThrowable; failures thrown by
        // parseAuthenticationResponse come after this point and are not remapped.
        return ErrorMappingUtils.mapObservableErrors(responses, this::mapThrowable)
                .map(response -> parseAuthenticationResponse(credentials, response));
    }

    @Override
    public Observable<RegisterAccountResponse> requestLogin(String purchaseToken, String email) {
        // Same shape as the connection-info flow without the username, and both the URL lookup and
        // the registration call run on Schedulers.io rather than the injected provider.
        Observable<Response<RegisterAccountResponse>> responses = urlFactory.getUpdateUrl()
                .subscribeOn(Schedulers.io())
                .map(this::buildPurchaseUrl)
                .map(url -> buildRegistrationRequest(purchaseToken, email, url))
                .flatMapObservable(this::requestPurchaseRegistration);
        return ErrorMappingUtils.mapObservableErrors(responses, this::mapThrowable)
                .doOnNext(this::logRegistrationResponse)
                .map(this::parseRegistrationResponse);
    }

    /**
     * The path is appended with no separator, so the base URL must end with a slash; a base ending
     * in "/" gives ".../api/update/info".
     */
    private String buildUpdateInfoUrl(String baseUrl) {
        return baseUrl + "api/update/info";
    }

    private String buildPurchaseUrl(String baseUrl) {
        return baseUrl + "api/mobile/purchase";
    }

    private Pair<String, AccountStateRequest> buildAuthenticationRequest(GDataCredentials credentials, String url,
            String clientId) {
        String username = credentials.getUsername();
        String password = credentials.getPassword();
        String component = resources.getString(R.string.update_manager_component);
        String language = languageCodeMapper.toCountryCode(locale);
        // The hash is recomputed on every request from the ANDROID_ID and Build values.
        String my = gDataAccountParameter.getDeviceHash();
        // Despite its name, cpuType is the manufacturer and model joined with no separator, so
        // manufacturer X and model Y give "XY".
        String cpuType = Build.MANUFACTURER + Build.MODEL;
        String cpuOs = resources.getString(R.string.update_manager_operating_system);
        String osLevel = String.valueOf(Build.VERSION.SDK_INT);
        String softLevel = resources.getString(R.string.update_manager_product_name);
        // The same fixed version string goes both into the request and into the client identifier.
        String version = "1.2.0.0.1ab1e7";
        // language2 is the raw language code such as "de", while language above is the mapped code
        // such as "GER".
        String language2 = locale.getLanguage();
        ClientIdentifier clientIdentifier = new ClientIdentifier(
                clientId,
                cpuType,
                cpuOs,
                osLevel,
                softLevel,
                version,
                language2
        );

        AccountStateRequest loginRequest = new AccountStateRequest(
                username,
                password,
                component,
                language,
                my,
                version,
                clientIdentifier
        );
        // The URL travels with the request in a Pair so requestAuthentication gets both from one
        // stream item.
        return new Pair<>(url, loginRequest);
    }

    /**
     * Sends the paired request to the paired URL through sendReport, subscribed on the provider's
     * IO scheduler.
     */
    private ObservableSource<Response<GDataAccountStateResponse>> requestAuthentication(Pair<String, AccountStateRequest> it) {
        return gDataAccountApi.sendReport(it.getFirst(), it.getSecond())
                .subscribeOn(schedulerProvider.io());
    }

    private GDataAccountStateResponse parseAuthenticationResponse(GDataCredentials credentials,
            Response<GDataAccountStateResponse> it) {
        try {
            // A 403 is handled before anything else, failing with the server message when a body
            // exists and with null otherwise, whatever error code the body holds.
            if (it.code() == 403) {
                GDataAccountStateResponse errorBody = it.body();
                throw new InternalServerFailure(it.code(), errorBody != null ? errorBody.getMessage() : null);
            }

            // Any other response without a body becomes an InternalServerFailure with the HTTP
            // code and no message.
            GDataAccountStateResponse body = it.body();
            if (body == null) {
                throw new InternalServerFailure(it.code(), null);
            }
            // A missing error code is treated as an invalid login
            Integer error = body.getError();
            int errorCode = error == null ? UpdateManagerServerStatus.ERROR_INVALID_LOGIN.getErrorCode() : error;
            // Any status without its own case below ends in the default branch with the HTTP code
            // and the server message.
            UpdateManagerServerStatus responseStatus = UpdateManagerServerStatus.Companion.ofCode(errorCode);

            switch (responseStatus) {
                // In this flow a created account is reported as a failure carrying the server
                // code, whereas parseRegistrationResponse returns the same status as success.
                case VPN_ACCOUNT_CREATED:
                    throw new VelviviaAccountCreatedFailure(errorCode);
                case ERROR_VPN_ACCOUNT_CREATION_FAILED:
                    throw new VelviviaAccountNotCreatedFailure(it.code(), "Error: Velvivia account could not be created");
                case SUCCESS:
                case SUCCESS_NO_UPDATE_AVAILABLE:
                    return body;
                case ERROR_INVALID_PARAM:
                    throw new InternalServerFailure(it.code(), body.getMessage());
                case ERROR_INVALID_LOGIN:
                    throw new InvalidGDataAccountFailure(errorCode);
                case ERROR_LOGIN_EXPIRED: {
                    Boolean showAppStore = body.getShowAppStore();
                    // An absent showAppStore counts as false; the failure also carries the account
                    // URL and the credentials that were tried.
                    throw new ExpiredGDataAccountFailure(
                            errorCode,
                            body.getMyGdataUrl(),
                            showAppStore != null && showAppStore,
                            credentials.getUsername(),
                            credentials.getPassword()
                    );
                }
                case ERROR_ADDON_NOT_AVAILABLE:
                    throw new NoVPNAvailableGDataAccountFailure(errorCode);
                default:
                    throw new InternalServerFailure(it.code(), body.getMessage());
            }
        } catch (Throwable throwable) {
            // The try only gathers the throws above; sneakyThrow lets them leave this method
            // undeclared, so RxJava's map emits them as stream errors.
            throw sneakyThrow(throwable);
        }
    }

    private String extractLicenseUrl(String baseUrl) {
        // Despite its name this only builds the license endpoint URL; like the others it relies on
        // a trailing slash in the base URL.
        return baseUrl + "api/mobile/purchase-get-license";
    }

    private SingleSource<GDataPurchaseStateResponse> requestLicense(String token, String url) {
        return gDataAccountApi.checkForUpdates(url, new GDataPurchaseStateRequest(token))
                .map(response -> extractLicense(response));
    }

    private GDataPurchaseStateResponse extractLicense(Response<GDataPurchaseStateResponse> response) {
        try {
            // Any non-2xx status fails with the HTTP code; a 2xx response returns its body
            // unchanged.
            if (!response.isSuccessful()) {
                throw new InternalServerFailure(response.code(), "UpdateManager failed to check for Subscription.");
            }
            return response.body();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void logRegistrationResponse(Response<RegisterAccountResponse> it) {
        RegisterAccountResponse body = it.body();
        // Logs the numeric error code, or null when the body is missing; nothing else in the
        // response is logged.
        Timber.d(
                "GData Register returned: " + (body == null ? null : Integer.valueOf(body.getError()))
        );
    }

    private RegisterAccountResponse parseRegistrationResponse(Response<RegisterAccountResponse> it) {
        try {
            // A 403 and a missing body both fail with the same generic message and the HTTP code.
            if (it.code() == 403) {
                throw new InternalServerFailure(it.code(), "Unknown purchase error");
            }
            RegisterAccountResponse body = it.body();
            if (body == null) {
                throw new InternalServerFailure(it.code(), "Unknown purchase error");
            }
            UpdateManagerServerStatus responseStatus =
                    UpdateManagerServerStatus.Companion.ofCode(it.body() != null ? it.body().getError() : 0);

            switch (responseStatus) {
                // Here the account-created status is the success result, returned as the parsed
                // body.
                case VPN_ACCOUNT_CREATED:
                    return it.body();
                case ERROR_VPN_ACCOUNT_CREATION_FAILED:
                    throw new VelviviaAccountNotCreatedFailure(
                            it.body() != null
                                    ? it.body().getError()
                                    : UpdateManagerServerStatus.ERROR_VPN_ACCOUNT_CREATION_FAILED.getErrorCode(),
                            "Error: Velvivia account could not be created"
                    );
                case ERROR_DATABASE_OPERATION:
                    // Database and already-registered errors each get their own failure type with
                    // the body's error code and a fixed message.
                    throw new DatabaseOperationFailure(
                            it.body() != null
                                    ? it.body().getError()
                                    : UpdateManagerServerStatus.ERROR_DATABASE_OPERATION.getErrorCode(),
                            "Error: Database Operation by creating account"
                    );
                case ERROR_PRODUCT_ALREADY_REGISTERED:
                    throw new AccountAlreadyRegistered(
                            it.body() != null
                                    ? it.body().getError()
                                    : UpdateManagerServerStatus.ERROR_PRODUCT_ALREADY_REGISTERED.getErrorCode(),
                            "Account is already registered!"
                    );
                default:
                    // Unlisted statuses, SUCCESS among them, pass the body's error code rather
                    // than the HTTP code as the failure's first argument.
                    throw new InternalServerFailure(body.getError(), "Unknown purchase error");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private Pair<String, RegisterAccountRequest> buildRegistrationRequest(
            String purchaseToken,
            String email,
            String url
    ) {
        // Every argument but the email and the token keeps its default value
        Customer customer = new Customer("", "", "", "", "", "", "", "", "", email, "", 0, 0);

        // Every registration sends the same two numeric values and package name; only the token
        // and the email vary between calls.
        RegisterAccountRequest registerAccountRequest = new RegisterAccountRequest(purchaseToken, 2, 1, "de.gdata.vpn",
                customer);
        return new Pair<>(url, registerAccountRequest);
    }

    private ObservableSource<Response<RegisterAccountResponse>> requestPurchaseRegistration(
            Pair<String, RegisterAccountRequest> it) {
        return gDataAccountApi.registerClient(it.getFirst(), it.getSecond())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Throwable mapThrowable(Throwable throwable) {
        // Through NetworkUnavailableMapper an UnknownHostException becomes a
        // NetworkNotAvailableFailure and every other throwable gets the base mapper's handling.
        return throwableMapper.mapThrowable(throwable);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
