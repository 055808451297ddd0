package ru.evvelio.ui.controllers

import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.evvelio.R
import ru.evvelio.ui.controllers.base.BaseController

class AboutController : BaseController(null) {

    /**
     * Resolved through the base class's getString on every call rather than cached.
     */
    override fun getTitle(): String? = getString(R.string.title_about)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // attaches the returned view itself; passing true would return the container instead of
        // the inflated root.
        return inflater.inflate(R.layout.controller_about, container, false)
    }

    override fun onAttach(view: View) {
        // The base implementation runs first, and the text below is rebuilt and reassigned each
        // time the view is attached.
        super.onAttach(view)
        // Lets the TextView scroll its own content when the text is taller than the view, instead
        // of being cut off at its height.
        view.findViewById<TextView>(R.id.content).movementMethod = ScrollingMovementMethod()

        // Only the last part comes from resources; in HTML, runs of spaces such as the double
        // space before a <br> collapse to one, and only <br> produces visible line breaks.
        val content =
            "<br>Пётр Соколов, бывший СЕО и главный редактор «Орлов, Ветров и Лебедев», " +
                    "создал Smart Reading для подобных себе профессионалов и бизнесменов, " +
                    "ценящих время и полезную информацию.<br><br>" +
                    "<b>Что такое саммари? Насколько саммари отражает суть книги?</b><br>" +
                    "Саммари в нашем сервисе — краткое изложение ключевых мыслей нехудожественной книги. " +
                    "Мы все знаем, что нехудожественные книги грешат большим количеством повторений, " +
                    "наполнены лишней информацией для объема, иногда не достаточно хорошо структурированы. " +
                    "Мы стараемся удалить все недостатки, но сохранить все преимущества текста.<br><br>" +
                    "Мы придерживаемся определенного стандарта создания саммари, по которому текст должен " +
                    "включать все ключевые посылки книги, сохранить важные примеры, передать мотивационный дух книги." +
                    "<br><br>При этом, мы не экономим на буквах, и не пытаемся всеми способами сжать текст до 1-5 " +
                    "неузнаваемых страниц. Суть книги и возможность ее усвоить является для нас бОльшей ценностью, " +
                    "чем размер саммари.<br><br>" +
                    "<b>Кто пишет саммари?</b>" +
                    "<br>Над каждым саммари работают 3-4 человека. " +
                    "Всякий раз саммари пишут профессионалы в области работы с текстом и переводом, " +
                    "имеющие опыт практической деятельности в тематике книги. " +
                    "Далее саммари поступает на редактуру, где проверяется: достаточность, четкость, " +
                    "простота и логичность изложения, сохранение духа книги. " +
                    "Если книга специализированная, саммари поступает на рецензию эксперту. " +
                    "Далее — стандартный этап корректуры. " +
                    "Саммари на русские книги мы согласовываем с автором книги лично." +
                    "<br><br>" +
                    "<b>На что именно я подписываюсь?</b> <br>" +
                    "Подписавшись вы получаете полный доступ ко всей библиотеке саммари в текстовом, аудио, графическом и прочем формате, равно как и всем новинкам. " +
                    "Ежегодно наша библиотека растет минимум на 100 саммари.  <br><br>" +
                    "<b>Буду ли я читать, если подпишусь?</b><br>" +
                    "Согласно нашей аналитике новые клиенты читают или слушают в среднем около 3 саммари в неделю. " +
                    "Использование довольно стабильно на протяжении срока всей подписки. " +
                    "Ведь жизнь все время ставит новые задачи, ответы на которые есть в саммари." +
                    "<br><br>" +
                    "Безусловно, чтение — это навык, требующий больших интеллектуальных усилий. " +
                    "Но именно эти навыки чтения и анализа информации со стремлением к постоянному развитию " +
                    "отличают наших подписчиков!" +
                    "<br><br>" +
                    getString(R.string.copyright) + " <br>"

        // Parses the markup into a styled Spanned, so the tags never appear as literal text.
        view.findViewById<TextView>(R.id.content).text = Html.fromHtml(content)
    }
}
