/*
 * Contract for sending a license CheckRequest and receiving its CheckResponse as one RxJava
 * result.
 */
package app.update;

import app.licensing.request.LicenseCheck.CheckRequest;
import app.licensing.request.LicenseCheck.CheckResponse;

import io.reactivex.Single;

public interface UpdateRepository {

    Single<CheckResponse> requestUpdate(CheckRequest request);
}
