package com.selroVex.a4foto1slovonarusskom.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.selroVex.a4foto1slovonarusskom.config.AnimationDurations;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.CharButton;
import com.selroVex.a4foto1slovonarusskom.view.keyboard.Keyboard;
import com.selroVex.a4foto1slovonarusskom.view.word.CharacterContainer;
import com.selroVex.a4foto1slovonarusskom.view.word.WordContainer;

import java.util.List;

/**
 * Класс размещения букв
 */
public class LetterPlacer {

    // Обработчик событий
    private Handler handler;

    // Родительская вью для хранения
    private ViewGroup container;

    // Слово
    private WordContainer wordContainer;

    // Клавиатура
    private Keyboard keyboard;

    /**
     * Fired only once the built word reaches the answer's length.
     */
    interface AnswerListener {

        /**
         * Вызовется когда в слово помещается последняя буква
         *
         * @param ok true если слово составлено успешно
         */
        void onAnswer(boolean ok);
    }

    /**
     * Приватный слушатель ответа игрока
     */
    private AnswerListener listener;


    /**
     * Метод принимает на вход хранилище, клавиатуру и слово с буквами
     */

    public LetterPlacer(ViewGroup container, Keyboard keyboard, WordContainer wordContainer) {
        handler = new Handler();
        this.container = container;
        this.wordContainer = wordContainer;
        this.keyboard = keyboard;
    }

    /**
     * Метод помещения нажатой кнопки клавиатуры в конкретной месте
     *
     * @param charButton нажатая кнопка буквы
     * @param position   позиция куда её следует поместить
     */
    public void placeLetterAt(final CharButton charButton, int position) {


        // Получение буквы с интересующей позиции
        final CharacterContainer container = wordContainer.getCharContainers().get(position);

        // Проверка что эта клетку еще свободна
        if (container.getButtonChar() == null) {

            // Добавляем кнопку в контейнер
            container.setButtonChar(charButton);

            // Запускаем анимацию летящей кнопки
            animateFlight(charButton, container).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    // Показываем принадлежащее символу поле
                    container.getCharacterView().setVisibility(View.VISIBLE);

                    String givenWord = wordContainer.getWord();
                    String correctWord = wordContainer.getAnswer();

                    // A shorter word means cells are still free, so no answer is reported yet;
                    // listener must be set before the last letter lands.
                    if (givenWord.length() == correctWord.length()) {
                        if (givenWord.equals(correctWord))
                            listener.onAnswer(true);
                        else listener.onAnswer(false);
                    }
                }
            });

            // Убираем нажатую кнопку на время
            // (даже если анимация не закончилась)
            charButton.setVisibility(View.INVISIBLE);
            // The target cell stays hidden during the flight and is shown again in onAnimationEnd.
            container.getCharacterView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Размеситить выбранное поле впервый пустое
     * метод поиска первого свободного контейнера
     *
     * @param charButton выбранное поле
     */
    public void placeFirstFree(final CharButton charButton) {
        // Scans left to right and fills only the first empty cell; with none free the button is
        // left untouched.
        final List<CharacterContainer> characterContainers = wordContainer.getCharContainers();
        int i = 0;
        while (i < characterContainers.size()) {

            // Получаем текущий контейнер
            final CharacterContainer container = characterContainers.get(i);

            // Свободен ли контейнер?
            if (container.getButtonChar() == null) {

                // Кладём в него кнопку
                container.setButtonChar(charButton);

                // Запускаем анимацию полёта кнопки
                animateFlight(charButton, container).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        container.getCharacterView().setVisibility(View.VISIBLE);

                        String givenWord = wordContainer.getWord();
                        String correctWord = wordContainer.getAnswer();

                        if (givenWord.length() == correctWord.length()) {
                            if (givenWord.equals(correctWord))
                                listener.onAnswer(true);
                            else listener.onAnswer(false);
                        }
                    }
                });

                // Убираем нажатую кнопку на время
                // (даже если анимация не закончилась)
                charButton.setVisibility(View.INVISIBLE);
                container.getCharacterView().setVisibility(View.INVISIBLE);
                // Returning here stops further cells from receiving the same button.
                return;
            }
            i++;
        }
    }

    /**
     * Вернуть кнопку клавиатуре, если игрок убрал её
     *
     * @param container контейнер, из которого нужно убрать
     */
    public void releaseLetter(CharacterContainer container) {

        // Получаем кнопку
        CharButton charButton = container.takeButtonChar();
        // Проверяем, что такая вообще была
        if (charButton == null) return;

        // Ищем среди кнопок клавиатуры ту,
        // что изъяли из контейнера
        for (CharButton button : keyboard.getButtons()) {
            // Matched by reference, so only the exact button taken from the container is shown
            // again.
            if (button == charButton) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Анимация перемещения буквы
     *
     * @param charButton исходная кнопка буквы
     * @param container  контейнер, в который следует поместить букву
     * @return аниматор для запуска
     */
    private Animator animateFlight(final CharButton charButton,
                                   final CharacterContainer container) {

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        // Start and end positions add the parent's offset because both animate inside container,
        // not inside keyboard or the word.
        final float startX = charButton.getX() + keyboard.getX();
        final float startY = charButton.getY() + keyboard.getY();
        final float finishX = container.getX() + wordContainer.getX();
        final float finishY = container.getY() + wordContainer.getY();

        // Создаём новую копию для анимации
        final CharButton animatedButton = new CharButton(charButton);
        this.container.addView(animatedButton);
        animatedButton.setX(startX);
        animatedButton.setY(startY);

        final float dx = finishX - startX;
        final float dy = finishY - startY;


        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (float) animation.getAnimatedValue();

                // Задаём координаты элемента
                animatedButton.setPivotX(animatedButton.getWidth() / 4);
                // Pivot at a quarter of the size, so shrinking pulls the copy toward its top-left
                // corner.
                animatedButton.setPivotY(animatedButton.getHeight() / 4);
                animatedButton.setX(startX + dx * value);
                animatedButton.setY(startY + dy * value);
                // Scale goes from 1 to 0.5; halfway (value 0.5) it is 0.75.
                animatedButton.setScaleX(1f - value / 2f);
                animatedButton.setScaleY(1f - value / 2f);
            }
        });

        animator.setDuration(AnimationDurations.addCharDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Убираем вьюху-аниматор по завершению
                LetterPlacer.this.container.removeView(animatedButton);
            }
        });
        animator.start();
        // The animator is already started, so listeners added by callers are attached after start.
        return animator;
    }

    /**
     * Установить новый слушатель события
     */
    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }
}
