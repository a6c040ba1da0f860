package components;

import com.google.firebase.components.ComponentContainer;

/**
 * Makes one component from the container that holds the others.
 */
public interface InstanceFactory {
    Object create(ComponentContainer container);
}
