/**
 * Subclass of SpawnPoint adding no members; only its type sets it apart.
 */
public class SpawnPointLeft extends SpawnPoint {
}
