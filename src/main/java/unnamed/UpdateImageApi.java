package unnamed;

import cn.dortaza.mpp.model.CredentialResult;
import cn.dortaza.mpp.model.Credentials;
import cn.dortaza.mpp.model.DebugConfig;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** An upload of one file to object storage: the temporary credential, the target path, size and MD5 (Base64). */
public final class UpdateImageApi implements RequestApi {
    public final CredentialResult credential;
    public final String cosPath;
    public final long size;
    public final String md5;

    public UpdateImageApi(CredentialResult credential, String cosPath, long size, String md5) {
        this.credential = credential;
        this.cosPath = cosPath;
        this.size = size;
        this.md5 = md5;
    }

    /** The bucket's own address (DebugConfig.uploadUrl); the uploaded paths are read back through the image host. */
    public String host = new DebugConfig().uploadUrl;

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getApi() {
        return cosPath;
    }

    /**
     * The headers of a COS request: the MD5 of the body, the session token of the temporary
     * credential, and the Authorization signed with its secret key over host and content-md5.
     * The signature holds for the credential's own lifetime (startTime;expiredTime).
     */
    @Override
    public Map<String, String> getHeaders(String method) {
        Credentials keys = credential.credentials;
        String host = URI.create(this.host).getHost();
        String keyTime = credential.startTime + ";" + credential.expiredTime;
        // Signed headers: lower-case names in dictionary order, values URL-encoded.
        String httpHeaders = "content-md5=" + encode(md5) + "&host=" + encode(host);
        // The request has no URL parameters, so their line stays empty.
        String httpString = method.toLowerCase(Locale.ROOT) + "\n" + cosPath + "\n\n" + httpHeaders + "\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + sha1Hex(httpString) + "\n";
        String signKey = hmacSha1Hex(keys.secretKey, keyTime);
        String signature = hmacSha1Hex(signKey, stringToSign);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-MD5", md5);
        headers.put("x-cos-security-token", keys.token);
        headers.put("Authorization", "q-sign-algorithm=sha1&q-ak=" + keys.secretId + "&q-sign-time=" + keyTime
                + "&q-key-time=" + keyTime + "&q-header-list=content-md5;host&q-url-param-list=&q-signature=" + signature);
        return headers;
    }

    // RFC 3986 encoding: space as %20, '*' encoded, '~' kept.
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha1Hex(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hmacSha1Hex(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }
}
