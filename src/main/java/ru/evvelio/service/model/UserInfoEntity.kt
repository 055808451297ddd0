/*
 * Gson fills these properties from the JSON keys named in SerializedName. Because the class has a
 * no-argument constructor, a key missing from the JSON leaves the declared empty default. Per-book
 * data arrives as three lists of inner classes: test results, reading percentages and symbol
 * locations.
 */
package ru.evvelio.service.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/***
 *         Данные пользователя, получаемые от сервера
 */

class UserInfoEntity {

    @SerializedName("fullname")
    val fullName: String = ""

    @SerializedName("user_id")
    val userId: String = ""

    @SerializedName("email")
    val email: String = ""

    @SerializedName("group")
    val group: String = ""

    @SerializedName("books_fav")
    val favouriteBooks: List<String> = ArrayList()

    @SerializedName("books_read")
    val readBooks: List<String> = ArrayList()


    @SerializedName("books_tests")
    var booksTests: List<BooksTest> = ArrayList()
    /**
     * Returns a new, empty BooksTest on every read, bound to this object as its outer instance; it
     * is not added to booksTests.
     */
    val newBookTest get() = BooksTest()


    @SerializedName("books_reading_percentage")
    var booksReadingPercentage: List<BooksReadingPercentage> = ArrayList()


    @SerializedName("books_symbol_location")
    var booksSymbolLocation: List<BooksSymbolLocation> = ArrayList()


    /**
     * Being inner, each instance keeps a reference to its enclosing UserInfoEntity; date stays
     * null unless the JSON supplies it.
     */
    inner class BooksTest {

        @Expose
        @SerializedName("test_id")
        var testId: String = ""

        @Expose
        @SerializedName("result")
        var result: Int = 0

        @Expose
        @SerializedName("date")
        var date: Long? = null //TODO: Date
    }

    inner class BooksReadingPercentage constructor(

        @Expose
        @SerializedName("book_id")
        var bookId: Int? = null,

        @Expose
        @SerializedName("value")
        var value: Int = 0

    )

    /**
     * Same shape as BooksReadingPercentage, but the value is a string that defaults to "0".
     */
    inner class BooksSymbolLocation constructor(

        @Expose
        @SerializedName("book_id")
        var bookId: Int? = null,

        @Expose
        @SerializedName("value")
        var value: String = "0"

    )

    /**
     * Prints every property on one line, with lists shown through their own toString.
     */
    override fun toString(): String {
        return "UserDataEntity(fullName='$fullName', userId='$userId', email='$email', group='$group', favouriteBooks=$favouriteBooks, readBooks=$readBooks, booksTests=$booksTests, booksReadingPercentage=$booksReadingPercentage, booksSymbolLocation=$booksSymbolLocation)"
    }
}
