/**
 * Adds nothing to CameraDummy; a distinct type sharing all of its behaviour.
 */
class CameraDummyLeft extends CameraDummy
{
}
