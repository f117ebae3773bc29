package unnamed;

public final class PlayerSupplier extends LambdaBase implements LazyInitializer {
    public static final PlayerSupplier INSTANCE = new PlayerSupplier();

    public PlayerSupplier() {
        super(0);
    }

    @Override // unnamed.LazyInitializer
    public Object invoke() {
        return AudioPlayerHolder.getInstance();
    }
}
