package unnamed

/** Text to speech, audio cache and playback; one per container. */
fun AppComponent.audioService(): AudioService =
    services.getOrPut(AudioService::class.java) { AudioService(this) } as AudioService
