package repo;

/**
 * Where the emoji metadata an emoji span looks up is kept.
 */
public interface MetadataStore {
}
