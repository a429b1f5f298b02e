/*
 * Read and write pairs for stub data: nullable bytes and values, string lists in two encodings,
 * text ranges, timestamps and offsets. Each reader must consume exactly what its paired writer
 * produced, in the same order, because the streams carry no field tags. The list and nullable
 * helpers rethrow failures unchanged through sneakyThrow, so an IOException escapes without being
 * declared.
 */
package pro.drabeno;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.stubs.StubInputStream;
import com.intellij.psi.stubs.StubOutputStream;
import com.intellij.util.io.IOUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pro.drabeno.shell.PackedRanges;

public final class StubSerializationUtil {
   @Nullable
   public static final Byte readNullableByte(@NotNull DataInput input) throws IOException {
      // One byte is read either way. -1 marks null, so a stored byte of -1 also comes back as
      // null.
      byte b = input.readByte();
      return b == -1 ? null : Byte.valueOf(b);
   }

   public static final void writeNullableByte(@NotNull DataOutput output, @Nullable Byte value) throws IOException {
      if (value == null) {
         output.writeByte(-1);
      } else {
         output.writeByte(value.byteValue());
      }

   }

   @Nullable
   public static final <T> T readNullable(@NotNull DataInput input, @NotNull Function1<? super DataInput, ? extends T> reader) {
      try {
         int i = 0;
         // A leading boolean says whether a value follows; false returns null without calling the
         // reader.
         return input.readBoolean() ? reader.invoke(input) : null;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static final <T> void writeNullable(@NotNull DataOutput output, @Nullable T value, @NotNull Function2<? super DataOutput, ? super T, Unit> writer) {
      try {
         int i = 0;
         // Writes false alone for null, or true followed by whatever the writer emits, matching
         // readNullable.
         boolean present = value != null;
         output.writeBoolean(present);
         if (present) {
            writer.invoke(output, value);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   @NotNull
   public static final List<String> readStringList(@NotNull StubInputStream stream) {
      try {
         // The list is stored as an int count followed by that many readUTFFast strings, as
         // writeStringList produces them.
         int count = stream.readInt();
         // A zero count returns Kotlin's shared empty list without allocating; a negative count
         // makes the ArrayList constructor throw.
         if (count == 0) {
            return CollectionsKt.emptyList();
         } else {
            List<String> result = new ArrayList<>(count);
            // index runs from 1 up to count inclusive and stops once it reaches count, so a count
            // of 3 reads exactly three strings.
            int index = 1;
            if (index <= count) {
               while(true) {
                  result.add(stream.readUTFFast());
                  if (index == count) {
                     break;
                  }

                  ++index;
               }
            }

            return result;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static final void writeStringList(@NotNull StubOutputStream stream, @NotNull Collection<String> value) {
      try {
         // The size goes first, because readStringList relies on it to know how many strings
         // follow.
         stream.writeInt(value.size());
         for (String item : value) {
            stream.writeUTFFast(item);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   @NotNull
   public static final List<String> readStringListUtf(@NotNull DataInput input) {
      try {
         // Same layout as readStringList, but each string uses IOUtil.readUTF. Lists from
         // writeStringList must not be read here, and the reverse holds too.
         int count = input.readInt();
         if (count == 0) {
            return CollectionsKt.emptyList();
         } else {
            List<String> result = new ArrayList<>(count);
            int index = 1;
            if (index <= count) {
               while(true) {
                  result.add(IOUtil.readUTF(input));
                  if (index == count) {
                     break;
                  }

                  ++index;
               }
            }

            return result;
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static final void writeStringListUtf(@NotNull DataOutput output, @NotNull Collection<String> value) {
      try {
         output.writeInt(value.size());
         for (String item : value) {
            IOUtil.writeUTF(output, item);
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   public static final void writeTextRange(@NotNull DataOutput output, @NotNull TextRange range) throws IOException {
      int i = 0;
      // PackedRanges packs the range into one long, and readTextRange unpacks it with the same
      // class, so both sides must change together.
      output.writeLong(PackedRanges.fromTextRange(range));
   }

   @NotNull
   public static final TextRange readTextRange(@NotNull DataInput input) throws IOException {
      int i = 0;
      return PackedRanges.toTextRange(input.readLong());
   }

   public static final void writeTimestamp(@NotNull DataOutput output, long value) throws IOException {
      int i = 0;
      // Timestamps and offsets are written as plain eight-byte longs and read back the same way.
      output.writeLong(value);
   }

   public static final long readTimestamp(@NotNull DataInput input) throws IOException {
      int i = 0;
      return input.readLong();
   }

   public static final void writeOffset(@NotNull DataOutput output, long value) throws IOException {
      int i = 0;
      output.writeLong(value);
   }

   public static final long readOffset(@NotNull DataInput input) throws IOException {
      int i = 0;
      return input.readLong();
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
