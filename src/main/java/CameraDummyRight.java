/**
 * Adds nothing to CameraDummy; a distinct type sharing all of its behaviour.
 */
class CameraDummyRight extends CameraDummy
{
}
