/*
 * Carries one stored song's path, title, artist, favourite flag and playlist id as returned by the
 * database listing; it has no row id of its own.
 */
package android.intandif.iniplayer.Models;

public class SongItem {

    private String filePath;
    private String songName;
    private String artistName;
    /**
     * Stored as an int; the tests save 0 or 1 and read it back as the favourite flag.
     */
    private int isFavorite;
    private int plistId;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getPlistId() {
        return plistId;
    }

    public void setPlistId(int plistId) {
        this.plistId = plistId;
    }
}
