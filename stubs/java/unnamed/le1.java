// Stand-in for the OCR SDK's access token (AccessToken), which is not served.
package unnamed;

public class le1 {
    public final String token;
    public final long expiresAt;

    public le1(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    public boolean hasExpired() {
        return System.currentTimeMillis() > expiresAt;
    }
}
