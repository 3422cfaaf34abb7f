/*
 * Edits an IndexField message's path and sort order through its builder, with each method calling
 * copyOnWrite() before it changes this.instance.
 */
package firestore.index;

import com.google.firestore.admin.v1.Index$IndexField$Order;
import com.google.protobuf.D_2;
import com.google.protobuf.c0_2;
import com.google.protobuf.z_2;

public final class IndexFieldBuilder extends z_2 implements c0_2 {
   public IndexFieldBuilder(D_2 defaultInstance) {
      super(defaultInstance);
   }

   public final void clearFieldPath() {
      this.copyOnWrite();
      IndexField.clearFieldPath((IndexField)this.instance);
   }

   /**
    * Passes fieldPath straight to IndexField.setFieldPath; clearFieldPath is the separate way to
    * reset it.
    */
   public final void setFieldPath(String fieldPath) {
      this.copyOnWrite();
      IndexField.setFieldPath((IndexField)this.instance, fieldPath);
   }

   public final void setOrder(Index$IndexField$Order order) {
      this.copyOnWrite();
      IndexField.setOrder((IndexField)this.instance, order);
   }
}
