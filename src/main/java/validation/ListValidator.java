package validation;

import java.util.List;

/**
 * Says whether a list is valid.
 */
public interface ListValidator {
    boolean isValid(List list);
}
