/**
 * Adds no members to FieldObject; it only gives it a distinct type.
 */
public class TeamOrderCenter extends FieldObject {
}
