package unnamed;

import cn.dortaza.mpp.model.CredentialResult;

/** An upload of one file to object storage: the temporary credential, the target path, size and MD5 (Base64). */
public final class UpdateImageApi {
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
}
