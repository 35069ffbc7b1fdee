package app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    private final Properties props;

    private BuildPropReader() throws IOException {
        File file = new File(Environment.getRootDirectory(), "build.prop");
        FileInputStream inputStream = new FileInputStream(file);
        this.props = new Properties();
        this.props.load(inputStream);
        inputStream.close();
    }

    public static BuildPropReader load() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String key, String defValue) {
        return this.props.getProperty(key, defValue);
    }
}
