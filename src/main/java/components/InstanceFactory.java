package components;

import androidx.appcompat.widget.j4_2;

/**
 * Makes one component from the container that holds the others.
 */
public interface InstanceFactory {
    Object create(j4_2 container);
}
