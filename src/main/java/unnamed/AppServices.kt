package unnamed

// Services of the container, each made on first use and kept in AppComponent.services.

/** COS credentials, cached in the KeyValue table. */
val AppComponent.credentialApi: CredentialResultService
    get() = services.getOrPut(CredentialResultService::class.java) { CredentialResultService(this) } as CredentialResultService
