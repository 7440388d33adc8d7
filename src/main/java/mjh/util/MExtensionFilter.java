package mjh.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files whose names end in the extension.
 */
public class MExtensionFilter extends FileFilter {
	
	private String description;
	private String extension;

	public MExtensionFilter(String description, String extension) {
		this.description = description;
		this.extension = extension;
	} // constructor MExtensionFilter

	public boolean accept(File file) {
		return file.isDirectory() || file.getName().endsWith(extension);
	} // method accept

	public String getDescription() {
		return description;
	} // method getDescription

} // class MExtensionFilter
