package androidx.lifecycle;

/**
 * Base of the view models that MultiTypeCodec's factories create.
 */
public abstract class l0_2 extends ViewModel {
}
