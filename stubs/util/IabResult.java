// Stands in for util.IabResult of the store app's in-app billing, which is not rebuilt here:
// the outcome of one billing operation (response code 0 is success).
package util;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        // The message is kept as given, unlike the library, which adds the response's description.
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
