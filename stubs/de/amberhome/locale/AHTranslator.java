// Stand-in for the AHTranslator library: translations read from "<baseName>_<language>.properties" in the folder
// given; a missing file or key gives the key itself, which is the English text.
package de.amberhome.locale;

import java.io.IOException;

import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class AHTranslator {
	private final Map texts = new Map();

	public void Initialize2(String dir, String baseName, String language) throws IOException {
		String name = baseName + "_" + language + ".properties";
		if (File.Exists(dir, name))
			texts.setObject(File.ReadMap(dir, name).getObject());
		else
			texts.Initialize();
	}

	public String GetText(String key) {
		Object text = texts.Get(key);
		return text == null ? key : String.valueOf(text);
	}
}
