package app.gdata.account;

import com.velvivia.consumervpn.data.failure.NetworkNotAvailableFailure;
import com.velvivia.consumervpn.data.failure.map.NetworkThrowableMapper;

import java.net.UnknownHostException;

/**
 * Maps an unknown host to {@link NetworkNotAvailableFailure} and leaves every other throwable to the base mapper.
 */
final class NetworkUnavailableMapper extends NetworkThrowableMapper {
    public NetworkUnavailableMapper() {}

    @Override
    public Throwable mapThrowable(Throwable throwable) {
        // An unknown host is taken as no network and never reaches the base mapper.
        return throwable instanceof UnknownHostException ? new NetworkNotAvailableFailure()
                : super.mapThrowable(throwable);
    }
}
