/**
 * Declares load and save hooks that each receive a FileChunk.
 */
public interface SGPreObject
{
	void PreLoad(FileChunk cFC);
	void PreSave(FileChunk cFC);
}
