/*
 * Maps track types to media chunks through two parallel arrays. track() returns the chunk at the
 * first index whose type matches; if no type matches, it logs a debug message and returns a
 * NullTrackOutput. The class also gathers each chunk's sample index and forwards seeks to the
 * chunks.
 */
package game.pridalia;

public final class MediaChunkOutput implements Chunks.TrackProvider {
    private final int[] trackTypes;
    private final MediaChunk[] chunks;
    private static final String TAG = "BaseMediaChunkOutput";

    public MediaChunkOutput(int[] trackTypes, MediaChunk[] chunks) {
        this.trackTypes = trackTypes;
        this.chunks = chunks;
    }

    public int[] getSampleIndices() {
        // Null chunk slots stay 0 in the result, so they cannot be told apart from a sample index
        // of 0.
        int[] chunkSampleIndices = new int[chunks.length];
        for (int i = 0; i < chunks.length; i++) {
            if (chunks[i] != null) {
                chunkSampleIndices[i] = chunks[i].getSampleIndex();
            }
        }
        return chunkSampleIndices;
    }

    /**
     * Passes the position on to every non-null chunk.
     *
     * @param positionUs The position in microseconds.
     */
    public void seekTo(long positionUs) {
        for (MediaChunk chunk : chunks) {
            if (chunk != null) {
                chunk.seekTo(positionUs);
            }
        }
    }

    @Override
    public TrackOutput track(int id, int type) {
        // If a type appears twice, the first match wins. chunks must be at least as long as
        // trackTypes, and a null slot at the matched index is returned as null.
        for (int i = 0; i < trackTypes.length; i++) {
            if (type == trackTypes[i]) {
                return chunks[i];
            }
        }

        Log2.d(TAG, "Unmatched track of type: " + type);
        return new NullTrackOutput();
    }
}
