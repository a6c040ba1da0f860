package validation;

import app.media.ServiceFactory;

/**
 * Shared validators.
 */
public final class Validators {
    /** Kind 6 accepts every value and every list. */
    public static final ServiceFactory ACCEPT_ALL = new ServiceFactory(6);

    private Validators() {
    }
}
