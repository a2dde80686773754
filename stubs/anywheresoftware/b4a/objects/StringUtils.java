// Stand-in for the B4A runtime's StringUtils: here its CSV writer.
package anywheresoftware.b4a.objects;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.objects.collections.List;

public class StringUtils {
	/** Writes each String[] of the list as a line; a field holding the separator, a quote or a line break is quoted. */
	public void SaveCSV(String dir, String fileName, char separator, List rows) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8)) {
			for (Object row : rows.getObject()) {
				String[] fields = (String[]) row;
				for (int i = 0; i < fields.length; i++) {
					String f = fields[i] == null ? "" : fields[i];
					if (f.indexOf(separator) >= 0 || f.indexOf('"') >= 0 || f.indexOf('\n') >= 0)
						f = "\"" + f.replace("\"", "\"\"") + "\"";
					w.write((i > 0 ? String.valueOf(separator) : "") + f);
				}
				w.write("\n");
			}
		}
	}
}
