/*
 * Runs the account linking, purchase registration, subscription restoration and licence check
 * requests against a local UpdateManagerServer that refuses every one of them. Each test checks
 * both the failure type the caller sees and the JSON body the server recorded for that path. setUp
 * points the update.manager.url system property at the server and builds the account service from
 * a network repository and an AccountStore proxy that only logs method names. tearDown clears the
 * property and closes the server. The licence check is built through the module's provider
 * factories instead, and its result is awaited by polling and idling the main looper.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.gdata.account.DeviceIdGenerator;
import app.gdata.account.GDataAccountRepository;
import app.gdata.account.LanguageCodeMapper;
import app.gdata.service.GDataAccountService;
import app.licensing.error.InternalServerException;
import app.licensing.request.LicenseCheck.CheckRequest;
import app.licensing.request.LicenseCheck.CheckResponse;
import app.licensing.request.LicenseType;
import app.licensing.request.OsEnvironment;
import app.storage.AccountStore;

import com.google.gson.JsonObject;
import com.velvivia.consumervpn.data.failure.NetworkNotAvailableFailure;
import com.velvivia.consumervpn.data.network.RetrofitProvider;
import com.velvivia.consumervpn.data.network.ServerSelector;
import com.velvivia.consumervpn.data.network.ServerUrlProvider;
import com.velvivia.consumervpn.data.network.model.UpdateApi;
import com.velvivia.consumervpn.domain.model.GDataCredentials;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.InvalidGDataAccountFailure;
import com.velvivia.consumervpn.domain.service.gdataaccount.failure.VelviviaAccountNotCreatedFailure;
import com.velvivia.consumervpn.presentation.di.factory.LocaleConfigFactory;
import com.velvivia.consumervpn.presentation.di.factory.RetrofitServiceFactory;
import com.velvivia.consumervpn.presentation.di.factory.ServerSelectorProvider;
import com.velvivia.consumervpn.presentation.di.factory.StringObservableFactory;
import com.velvivia.consumervpn.presentation.di.factory.UpdateCheckerProvider;
import com.velvivia.consumervpn.presentation.di.factory.UpdateManagerModule;
import com.velvivia.consumervpn.presentation.di.factory.UpdateManagerServiceProvider;
import com.velvivia.consumervpn.presentation.di.factory.VpnRepositoryFactory;
import com.velvivia.consumervpn.presentation.util.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import updatemanager.standin.UpdateManagerServer;

/** The four update-manager requests against the stand-in, which refuses each of them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerJobsTest {
    /**
     * Created fresh in setUp and closed in tearDown; lastRequest(path) gives the recorded JSON
     * body of the request to that path.
     */
    private UpdateManagerServer server;
    /**
     * Names of the methods called on the AccountStore proxy, in call order. JUnit creates a new
     * test instance for each test method, so each test starts with an empty list.
     */
    private final List<String> storeCalls = new ArrayList<>();
    private GDataAccountService accounts;

    @Before
    public void setUp() throws Exception {
        server = new UpdateManagerServer();
        // The no-name-lookup test overwrites this property after setUp and expects its request to
        // fail, so that test relies on the value being read when a request is made, not when the
        // repositories are built.
        System.setProperty("update.manager.url", server.url());
        // en_US: region NORDA, whose pools the hosts file leaves empty, so the fallback setting is used
        Application app = RuntimeEnvironment.getApplication();
        // Locale.US and the fixed client id "client-7" make the login body predictable: the first
        // test expects "ENG", "en" and "client-7" in it.
        GDataAccountRepository networkApi = new GDataAccountRepository(
                new ServerUrlProvider(new ServerSelector(), app, Locale.US),
                new RetrofitProvider(server.url()).createRetrofit().create(UpdateApi.class),
                () -> Single.just("client-7"), new DeviceIdGenerator(app.getContentResolver()), Locale.US,
                app.getResources(), new SchedulerProvider(), new LanguageCodeMapper());
        // The dynamic proxy implements every AccountStore method without a real store. Each call
        // is recorded by name and answered with an already-completed Completable, so the proxy
        // only suits methods that return a Completable.
        AccountStore store = (AccountStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AccountStore.class}, (proxy, method, args) -> {
                    storeCalls.add(method.getName());
                    return Completable.complete();
                });
        // Fully qualified because its simple name clashes with the imported network-layer
        // repository that it wraps together with the store.
        accounts = new app.gdata.service.GDataAccountRepository(networkApi, store);
    }

    @After
    public void tearDown() {
        // Cleared so that this test's server URL, or the unresolvable host of the lookup test,
        // does not carry over into later tests in the same JVM.
        System.clearProperty("update.manager.url");
        server.close();
    }

    @Test
    public void linkAccountSendsTheLoginAndAnInvalidLoginClearsTheMyGDataUrl() {
        accounts.linkAccount(new GDataCredentials("user@example.org", "secret")).test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(InvalidGDataAccountFailure.class);

        JsonObject login = server.lastRequest("api/update/info");
        assertEquals("user@example.org", login.get("Username").getAsString());
        assertEquals("ENG", login.get("Language").getAsString());
        assertEquals("client-7", login.getAsJsonObject("ClientIdentifier").get("ClientId").getAsString());
        assertEquals("en", login.getAsJsonObject("ClientIdentifier").get("IsoLanguageCode").getAsString());
        // The refused login must make exactly one store call, the one that clears the stored URL,
        // and no other, since the list holds every proxied call.
        assertEquals(List.of("clearMyGDataUrl"), storeCalls);
    }

    @Test
    public void purchaseRegistrationIsRefusedAsAccountNotCreated() {
        TestObserver<?> observer = accounts.verifyPurchase("token-1", "buyer@example.org").test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(VelviviaAccountNotCreatedFailure.class);

        // The failure carries the numeric code from the server's refusal, and the test reads it
        // back from the first error.
        assertEquals(5732, ((VelviviaAccountNotCreatedFailure) observer.errors().get(0)).getErrorCode());
        JsonObject purchase = server.lastRequest("api/mobile/purchase");
        assertEquals("token-1", purchase.get("purchaseToken").getAsString());
        // osEnvironment is sent as a JSON number in this body, whereas the licence-check body
        // carries its OsEnvironment as the string "2".
        assertEquals(2, purchase.get("osEnvironment").getAsInt());
        assertEquals("buyer@example.org", purchase.getAsJsonObject("customer").get("mail").getAsString());
    }

    @Test
    public void restoringTheSubscriptionsAccountIsRefusedAsInvalid() {
        accounts.fetchGDataAccount("token-2").test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(InvalidGDataAccountFailure.class);

        assertEquals("token-2",
                server.lastRequest("api/mobile/purchase-get-license").get("purchaseToken").getAsString());
    }

    @Test
    public void anUpdateManagerNoNameLookupFindsArrivesAsNoNetwork() {
        // The .invalid top-level domain never resolves, so the request fails at name lookup; the
        // service must turn that into NetworkNotAvailableFailure rather than a server error.
        System.setProperty("update.manager.url", "http://update-manager.invalid/");
        accounts.linkAccount(new GDataCredentials("user@example.org", "secret")).test()
                .awaitDone(10, TimeUnit.SECONDS).assertError(NetworkNotAvailableFailure.class);
    }

    @Test
    public void licenceCheckThroughTheModuleIsRefusedWithTheServersCode() throws Exception {
        UpdateManagerModule module = new UpdateManagerModule();
        // Builds the update repository by hand through the module's provider factories, in
        // dependency order: the locale resolver from the server selector and a fixed Locale.US,
        // then Retrofit, the service factory, the VPN repository, the update checker and finally
        // the repository.
        LocaleConfigFactory resolver = LocaleConfigFactory.create(module, ServerSelectorProvider.create(module),
                () -> Locale.US);
        // Fully qualified because the imported data-network RetrofitProvider has the same simple
        // name.
        com.velvivia.consumervpn.presentation.di.factory.RetrofitProvider retrofit =
                com.velvivia.consumervpn.presentation.di.factory.RetrofitProvider.create(module, resolver,
                        StringObservableFactory.create(module, resolver), SchedulerProvider::new);
        UpdateRepository repository = UpdateManagerServiceProvider.create(module, UpdateCheckerProvider.create(module,
                VpnRepositoryFactory.create(module, RetrofitServiceFactory.create(module, retrofit), resolver))).get();

        TestObserver<CheckResponse> observer = repository.requestUpdate(
                new CheckRequest("user", "secret", "token-3", OsEnvironment.ANDROID, LicenseType.VPN)).test();
        // Polls at most 200 times at 25 ms, about five seconds, until a value or an error arrives.
        // Each pass idles the main looper so that work posted to it runs, because Robolectric's
        // paused looper runs queued tasks only when it is idled.
        for (int i = 0; i < 200 && observer.errorCount() + observer.valueCount() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        observer.assertError(InternalServerException.class);
        // The exception message ends with the code from the server's refusal.
        assertTrue(observer.errors().get(0).getMessage().endsWith("5703"));
        JsonObject check = server.lastRequest("api/mobile/license-check");
        assertEquals("token-3", check.get("PurchaseToken").getAsString());
        // The licence-check body uses capitalised keys and sends the enum values as strings:
        // ANDROID as "2" and VPN as "1".
        assertEquals("2", check.get("OsEnvironment").getAsString());
        assertEquals("1", check.get("LicenseType").getAsString());
    }
}
