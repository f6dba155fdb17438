package solutions.lunalabs.blagajna.base.stock.productcollections;

/**
 * This listener is used to return the changes made in EditProductCollectionPresenter
 * to ProductCollectionsPresenter's search.
 */
public interface ProductCollectionEditedListener {

   /**
    * Called after an edit has been saved so the list can search again from its first page.
    */
   void edited();
}
