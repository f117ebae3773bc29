/*
 * Response failure whose message is built once at construction from the request method, URL,
 * status and cached response text, and is returned by getMessage.
 */
package unnamed;

// 无效响应 特化了 响应异常

public final class InvalidResponseException extends ResponseFailureException {

    public final String message;

    @Override
    public String getMessage() {
        return this.message;
    }

    public InvalidResponseException(CallResponse response, String cachedResponseText) {
        super(response, cachedResponseText);

        this.message = "Client request" + '(' + response.getCall().getRequest().getMethod().value + ' ' + response.getCall().getRequest().getUrl() + ") invalid: " + response.getStatus() + ". Text: " + '"' + cachedResponseText + '"';
    }
}
