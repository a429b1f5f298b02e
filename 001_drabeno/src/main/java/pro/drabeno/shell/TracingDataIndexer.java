/*
 * Base class for file indexers whose indexing runs inside a tracing span. Subclasses implement
 * computeIndex, and the final map method wraps each call in a span named after the index. The span
 * records the file type, content length and result size.
 */
package pro.drabeno.shell;

import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;

import io.opentelemetry.api.trace.Span;

import java.util.Map;

import pro.drabeno.AttributeKeys;
import pro.drabeno.SpanSupport;
import pro.drabeno.TelemetryHub;

public abstract class TracingDataIndexer<Key, Value>
        implements DataIndexer<Key, Value, FileContent> {
    private final ID<Key, Value> indexId;

    public TracingDataIndexer(ID<Key, Value> indexId) {
        this.indexId = indexId;
    }

    /**
     * Does the actual indexing; map calls it for each file, once per call.
     */
    public abstract Map<Key, Value> computeIndex(FileContent content);

    @Override
    public final Map<Key, Value> map(FileContent inputData) {
        // A tracer is taken from the index name, so spans from different indexes can be told
        // apart.
        Span span = TelemetryHub.INSTANCE.getTracer(this.indexId.getName()).startSpan();
        return SpanSupport.runInSpan(span, null,
                spanArg -> indexWithSpan(this, inputData, spanArg), 1, null);
    }

    /**
     * Attributes are set only after computeIndex returns, so a failing indexer adds none of them;
     * a null result would throw at result.size().
     */
    private static final Map indexWithSpan(TracingDataIndexer indexer, FileContent inputData, Span span) {
        Map result = indexer.computeIndex(inputData);
        span.setAttribute(AttributeKeys.instance.getFileTypeKey(), inputData.getFileType().getName());
        // The length is the raw content byte array length, counted in bytes, not characters.
        span.setAttribute(AttributeKeys.instance.getContentLengthKey(), (long) inputData.getContent().length);
        span.setAttribute(AttributeKeys.instance.getResultSizeKey(), (long) result.size());
        return result;
    }
}
