/*
 * A Querydsl query type for CardMaterializedView, a flat read model that pairs a card's code, guid
 * and system flag with the guid, first name and last name of a customer and of an employee. Every
 * path is created directly on this class, so there is no _super delegate, no PathInits and no
 * version or timestamp paths. The three constructors differ only in where the type and metadata
 * come from.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCardMaterializedView is a Querydsl query type for CardMaterializedView.
 */
public class QCardMaterializedView extends EntityPathBase<CardMaterializedView> {

  private static final long serialVersionUID = -885805620L;

  /**
   * A default instance aliased "cardMaterializedView" for queries that need a single reference.
   */
  public static final QCardMaterializedView cardMaterializedView =
      new QCardMaterializedView("cardMaterializedView");

  public final StringPath code = createString("code");

  public final StringPath custFirstName = createString("custFirstName");

  /**
   * Guid paths are ComparablePath, so they support equality and ordering, but not string
   * operations like like().
   */
  public final ComparablePath<java.util.UUID> custGuid =
      createComparable("custGuid", java.util.UUID.class);

  public final StringPath custLastName = createString("custLastName");

  public final StringPath empFirstName = createString("empFirstName");

  public final ComparablePath<java.util.UUID> empGuid = createComparable("empGuid", java.util.UUID.class);

  public final StringPath empLastName = createString("empLastName");

  /**
   * The view's own guid is created here rather than inherited, because this type does not extend
   * QBaseModel.
   */
  public final ComparablePath<java.util.UUID> guid = createComparable("guid", java.util.UUID.class);

  public final BooleanPath systemCard = createBoolean("systemCard");

  public QCardMaterializedView(String variable) {
    super(CardMaterializedView.class, PathMetadataFactory.forVariable(variable));
  }

  public QCardMaterializedView(Path<? extends CardMaterializedView> path) {
    super(path.getType(), path.getMetadata());
  }

  public QCardMaterializedView(PathMetadata metadata) {
    super(CardMaterializedView.class, metadata);
  }

}
