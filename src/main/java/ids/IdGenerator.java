package ids;

import java.security.SecureRandom;

/**
 * The secure random source new ids are drawn from.
 */
public final class IdGenerator {
    public static final SecureRandom RANDOM = new SecureRandom();

    private IdGenerator() {
    }
}
