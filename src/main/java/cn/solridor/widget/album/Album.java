/*
 * Plain data holder for one album entry: a cover image path, a display name and a photo count,
 * which AlbumListAdapter reads to fill a row.
 */
package cn.solridor.widget.album;

public class Album {
	private String coverPath;
	private String name;
	private int count;
	
	public String getCoverPath() {
		return coverPath;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
}
