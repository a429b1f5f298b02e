/*
 * Decorates a file-content indexer so that each mapping call is traced as a span named after the
 * index. The span gets the file type name, the content length in bytes and the number of produced
 * entries when mapping succeeds, records the exception when it fails, and is ended either way.
 */
package pro.drabeno.shell;

import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileContent;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;

import java.util.Map;

import pro.drabeno.Telemetry;

public final class IndexerTelemetry {
    private static final AttributeKey<String> FILE_TYPE_KEY = AttributeKey.stringKey("");
    private static final AttributeKey<Long> CONTENT_SIZE_KEY = AttributeKey.longKey("");
    private static final AttributeKey<Long> ENTRY_COUNT_KEY = AttributeKey.longKey("");

    /**
     * Wraps an indexer so that each call is recorded as a span with file type, content size and entry count.
     */
    public static final <K, V> DataIndexer<K, V, FileContent> wrapWithTracing(DataIndexer<K, V, FileContent> indexer,
                                                                         String indexName) {
        return content -> {
            Span span = Telemetry.TRACER.spanBuilder(indexName).startSpan();
            try {
                Map<K, V> result = indexer.map(content);
                // Attributes are added only after map returns, so a failed call carries none; a
                // 1200-byte file mapped to 3 entries gets size 1200 and count 3.
                span.setAllAttributes(Attributes.of(
                        IndexerTelemetry.FILE_TYPE_KEY, content.getFileType().getName(),
                        IndexerTelemetry.CONTENT_SIZE_KEY, (long) content.getContent().length,
                        IndexerTelemetry.ENTRY_COUNT_KEY, (long) result.size()
                ));
                return result;
            } catch (Exception e) {
                span.recordException(e);
                throw e;
            } finally {
                span.end();
            }
        };
    }
}
