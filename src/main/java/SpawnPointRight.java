/**
 * Subclass of SpawnPoint adding no members; only its type sets it apart.
 */
public class SpawnPointRight extends SpawnPoint {
}
