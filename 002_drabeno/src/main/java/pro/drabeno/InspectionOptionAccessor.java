package pro.drabeno;

import com.intellij.codeInspection.ui.OptionAccessor;

import java.util.function.BiConsumer;

public final class InspectionOptionAccessor implements OptionAccessor {
    InspectionOptionAccessor(InspectionOptions options) {
        this.this$0 = options;
    }

    public boolean getOption(String key) {
        // The options are stored in an inverted format, so we need to invert the value before returning it.
        return !InspectionOptions.getDisabledOptions(this$0).contains(key);
    }

    public void setOption(String key, boolean value) {
        BiConsumer setter = InspectionOptions.getOptionSetter(this$0);
        setter.accept(key, !value);
    }

    final InspectionOptions this$0;
}
