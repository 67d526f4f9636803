/*
 * Loads a JSON or YAML file into a map, prints it back as compact JSON, replays that JSON through
 * the push parser, and then prints the Job below through the annotation-driven serializer. The
 * only thing these steps share is the json string, so the push parser always reads JSON text even
 * when the input was YAML. Any failure ends with one error line and exit status 1, including a
 * missing command-line argument, which fails at args[0].
 */
import com.bm.xchange.toolkit.json.JsonClasses;
import com.bm.xchange.toolkit.json.parse.PushParseHandler;
import com.bm.xchange.toolkit.json.serialize.BmProperty;
import com.bm.xchange.toolkit.json.serialize.SerializationException;

import java.io.StringReader;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Reads the .json, .yml or .yaml file named on the command line, prints it as JSON, push-parses that
 * JSON printing each callback, then serializes a small object of its own.
 */
public class Example {

    public static class Job {
        @BmProperty("name")
        public String getName() {
            return "nightly build";
        }

        @BmProperty("steps")
        public List<String> getSteps() {
            return List.of("compile", "test");
        }

        @BmProperty("timeout")
        public Duration getTimeout() {
            return Duration.ofMinutes(5);
        }
    }

    public static void main(String[] args) {
        try {
            Path file = Path.of(args[0]);
            // The name is passed apart from the path, and the parser tests show that its
            // extension, in any letter case, selects JSON or YAML reading.
            Map<String, Object> map = JsonClasses.ymlJsonParserImpl.getKeyValueMapFromFile(file, file.getFileName().toString());
            String json = JsonClasses.ymlJsonParserImpl.convertMapToJsonString(map);
            System.out.println(json);
            JsonClasses.jsonParser.pushParse(new StringReader(json), new PushParseHandler() {
                public void beginObject() { System.out.println("beginObject"); }
                public void endObject() { System.out.println("endObject"); }
                public void beginArray() { System.out.println("beginArray"); }
                public void endArray() { System.out.println("endArray"); }
                public void name(String name) { System.out.println("name " + name); }
                public void value(String string) { System.out.println("value \"" + string + "\""); }
                // Every JSON number arrives as a double, so 2 prints as value 2.0.
                public void value(double value) { System.out.println("value " + value); }
                public void value(boolean b) { System.out.println("value " + b); }
                public void valueNull() { System.out.println("valueNull"); }
            });
            System.out.println(JsonClasses.jsonSerializer.stringify(new Job()));
        } catch (Exception | SerializationException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
