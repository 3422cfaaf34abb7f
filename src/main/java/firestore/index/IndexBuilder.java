/*
 * Edits an Index message through its builder: each method calls copyOnWrite() first and then
 * applies one static Index mutator to this.instance. addFields passes the IndexField obtained from
 * fieldBuilder.build_2().
 */
package firestore.index;

import com.google.protobuf.D_2;
import com.google.protobuf.c0_2;
import com.google.protobuf.z_2;

public final class IndexBuilder extends z_2 implements c0_2 {
   public IndexBuilder(D_2 defaultInstance) {
      super(defaultInstance);
   }

   public final void addFields(IndexFieldBuilder fieldBuilder) {
      this.copyOnWrite();
      Index.addFields((Index)this.instance, (IndexField)fieldBuilder.build_2());
   }

   public final void clearFields() {
      this.copyOnWrite();
      Index.clearFields((Index)this.instance);
   }
}
