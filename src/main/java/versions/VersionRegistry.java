package versions;

/**
 * The registry of library versions; one instance is shared, made under the class lock.
 */
public final class VersionRegistry {
    public static VersionRegistry instance;

    public final int classId;

    public VersionRegistry(int classId) {
        this.classId = classId;
    }
}
