/*
 * Writes lists of IndexedElement as a count followed, for each record, by an int, a UTF path and a
 * string list. read must consume the fields in exactly the order save writes them, or every later
 * record is misaligned.
 */
package pro.drabeno.shell;

import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.IOUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ShellListExternalizer implements DataExternalizer<List<? extends IndexedElement>> {
   public static final ShellListExternalizer INSTANCE = new ShellListExternalizer();

   private ShellListExternalizer() {
   }

   @Override
   public void save(DataOutput out, List<? extends IndexedElement> value) throws IOException {
      // A count of 0 makes read return an empty list without reading anything more.
      out.writeInt(value.size());
      Iterator iterator = value.iterator();

      while(true) {
         if (!iterator.hasNext()) {
            return;
         }

         IndexedElement record = (IndexedElement)iterator.next();
         out.writeInt(record.getRange());
         IOUtil.writeUTF(out, record.getPath());
         IOUtil.writeStringList(out, record.getName());
      }
   }

   @Override
   public List<IndexedElement> read(DataInput inp) throws IOException {
      int size = inp.readInt();
      Collection result = (Collection)(new ArrayList(size));

      // Runs exactly size times, filling an ArrayList that was pre-sized to the count.
      for(int i = 1; i <= size; ++i) {
         int id = inp.readInt();
         String path = IOUtil.readUTF(inp);
         List items = IOUtil.readStringList(inp);
         result.add(new IndexedElement(id, path, items));
      }

      return (List)result;
   }
}
