/*
 * A Querydsl query type for ActiveCard that builds typed paths for queries. Paths from BaseModel
 * come from the _super delegate; cards, start and finish are created here. Every constructor
 * funnels into the three-argument one, which uses the PathInits to decide whether the customer and
 * employee sub-paths exist.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.customer.QCustomer;
import solutions.lunalabs.blagajna.model.employee.basic.QEmployee;

/**
 * QActiveCard is a Querydsl query type for ActiveCard.
 */
public class QActiveCard extends EntityPathBase<ActiveCard> {

  private static final long serialVersionUID = 1993927510L;

  /**
   * DIRECT2 is the "*.*" pattern, so customer and employee are built along with their own direct
   * entity paths, two levels deep.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * A default instance whose variable name "activeCard" becomes the query alias.
   */
  public static final QActiveCard activeCard = new QActiveCard("activeCard");

  /**
   * Declared before the inherited fields because Java runs field initializers in order; declared
   * later, _super would be null when they copy from it.
   */
  public final QBaseModel _super = new QBaseModel(this);

  public final ListPath<Card, QCard> cards =
      this.<Card, QCard>createList("cards", Card.class, QCard.class, PathInits.DIRECT2);

  //inherited
  public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

  public final QCustomer customer;

  public final QEmployee employee;

  public final NumberPath<Long> finish = createNumber("finish", Long.class);

  // inherited
  public final ComparablePath<java.util.UUID> guid = _super.guid;

  public final NumberPath<Long> start = createNumber("start", Long.class);

  //inherited
  public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

  //inherited
  public final NumberPath<Integer> version = _super.version;

  public QActiveCard(String variable) {
    this(ActiveCard.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QActiveCard(Path<? extends ActiveCard> path) {
    // PathInits.getFor derives the init set for this path's metadata from INITS, so nested uses
    // get the right depth.
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QActiveCard(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QActiveCard(PathMetadata metadata, PathInits inits) {
    this(ActiveCard.class, metadata, inits);
  }

  public QActiveCard(Class<? extends ActiveCard> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    // If the inits omit "customer" this stays null, and any query through it throws a
    // NullPointerException.
    this.customer =
        inits.isInitialized("customer")
            ? new QCustomer(forProperty("customer"), inits.get("customer"))
            : null;
    this.employee =
        inits.isInitialized("employee")
            ? new QEmployee(forProperty("employee"), inits.get("employee"))
            : null;
  }
}
