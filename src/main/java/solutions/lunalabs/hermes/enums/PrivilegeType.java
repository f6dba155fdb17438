package solutions.lunalabs.hermes.enums;

/**
 * Access levels; EDIT_EXPORT is EDIT plus the right to export.
 */
public enum PrivilegeType {
    VIEW,
    EDIT,
    EDIT_EXPORT;
}
